package photo.villa.editor.racingcar.utils;

import photo.villa.editor.racingcar.R;

/**
 * Fixed settings and the resource arrays behind the editor's frame, shape and sticker lists.
 * Frames 1 to 8 start unlocked; 9 to 20 show the lock thumbnail until a rewarded video unlocks
 * them, which changes unlockFlags and thumbResources in place (or replaces them with the saved
 * copies when the editor loads).
 */
public class AppConfig {

    /**
     * Folder on external storage that saved images go to and My Creations lists.
     */
    public static final String FOLDER_NAME = "PhotoEditor";

    public static final String SHARE_TEXT = "Make your own photo with this editor: "
            + "https://play.google.com/store/apps/details?id=photo.villa.editor.racingcar";

    /**
     * 1 marks a frame that can be applied, 0 a locked one; indexes match frameResources.
     */
    public static Integer[] unlockFlags = {
            1, 1, 1, 1, 1, 1, 1, 1,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public static Integer[] thumbResources = {
            R.drawable.imgthumb1, R.drawable.imgthumb2, R.drawable.imgthumb3, R.drawable.imgthumb4,
            R.drawable.imgthumb5, R.drawable.imgthumb6, R.drawable.imgthumb7, R.drawable.imgthumb8,
            R.drawable.imgthumb_lock, R.drawable.imgthumb_lock, R.drawable.imgthumb_lock, R.drawable.imgthumb_lock,
            R.drawable.imgthumb_lock, R.drawable.imgthumb_lock, R.drawable.imgthumb_lock, R.drawable.imgthumb_lock,
            R.drawable.imgthumb_lock, R.drawable.imgthumb_lock, R.drawable.imgthumb_lock, R.drawable.imgthumb_lock};

    public static Integer[] frameResources = {
            R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4, R.drawable.frame5,
            R.drawable.frame6, R.drawable.frame7, R.drawable.frame8, R.drawable.frame9, R.drawable.frame10,
            R.drawable.frame11, R.drawable.frame12, R.drawable.frame13, R.drawable.frame14, R.drawable.frame15,
            R.drawable.frame16, R.drawable.frame17, R.drawable.frame18, R.drawable.frame19, R.drawable.frame20};

    /**
     * A shape's mask is its picture, so one array serves as the masks, the shape list's images and
     * its count.
     */
    public static Integer[] maskResources = {
            R.drawable.shape1, R.drawable.shape2, R.drawable.shape3,
            R.drawable.shape4, R.drawable.shape5, R.drawable.shape6};
    public static Integer[] shapeImages = maskResources;
    public static Integer[] shapeIds = maskResources;

    public static Integer[] cakeSmileys = {R.drawable.cake1, R.drawable.cake2, R.drawable.cake3};
    public static Integer[] cartoonSmileys = {R.drawable.cartoon1, R.drawable.cartoon2, R.drawable.cartoon3};
    public static Integer[] comicSmileys = {R.drawable.comic1, R.drawable.comic2, R.drawable.comic3};
    public static Integer[] emojiSmileys = {R.drawable.emoji1, R.drawable.emoji2, R.drawable.emoji3};
    public static Integer[] faceSmileys = {R.drawable.face1, R.drawable.face2, R.drawable.face3};
    public static Integer[] flowerSmileys = {R.drawable.flower1, R.drawable.flower2, R.drawable.flower3};
    public static Integer[] glassSmileys = {R.drawable.glass1, R.drawable.glass2, R.drawable.glass3};
    public static Integer[] loveSmileys = {R.drawable.love1, R.drawable.love2, R.drawable.love3};
}
