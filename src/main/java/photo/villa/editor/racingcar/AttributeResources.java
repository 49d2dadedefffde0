/*
 * Groups six compile-time int constants whose values start at 0x7f040000 and rise by one in
 * declaration order.
 */
package photo.villa.editor.racingcar;

public final class AttributeResources {
    public static final int abc_action_bar_embed_tabs = 0x7f040000;

    public static final int abc_allow_stacked_button_bar = 0x7f040001;

    public static final int abc_config_actionMenuItemAllCaps = 0x7f040002;

    public static final int abc_config_closeDialogWhenTouchOutside = 0x7f040003;

    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f040004;

    /**
     * Takes 0x7f040005, the next value after 0x7f040004, which keeps the sequence free of gaps.
     */
    public static final int isAdVisible = 0x7f040005;
}
