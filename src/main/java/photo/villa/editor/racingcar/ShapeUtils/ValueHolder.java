/*
 * Wraps one int that can be read and replaced, so callers can share a mutable value.
 */
package photo.villa.editor.racingcar.ShapeUtils;

public class ValueHolder {

	int value;

	public int getValue() {
		return this.value;
	}

	public void setValue(int i) {
		this.value = i;
	}

	public ValueHolder(int i) {
		value = i;
	}
}
