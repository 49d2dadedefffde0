/*
 * Declares a single callback, run, which takes no arguments and returns nothing.
 */
package photo.villa.editor.racingcar.ShapeUtils;

public interface Action {
	public void run();
}
