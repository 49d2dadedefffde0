/*
 * Holds one compile-time int constant that other code reads by name.
 */
package photo.villa.editor.racingcar;

public final class AnimatorResources {
    public static final int design_appbar_state_list_animator = 0x7f020000;
}
