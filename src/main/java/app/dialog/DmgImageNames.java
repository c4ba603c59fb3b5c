/*
 * Holds a fixed list of fifteen image file names, built once when the class is first loaded and
 * shared by every reader.
 */
package app.dialog;

import app.common.ArrayUtils2;

import java.util.List;

public abstract class DmgImageNames {
    public static final List<String> imageNames = ArrayUtils2.listOf(new String[]{"dmg_global_bg.png", "dmg_load_page_new.png", "dmg_denglu_logo.png", "dmg_global_bg4.png", "shadow_left.png", "shadow_right.png", "tree_hole_icon1.png", "tree_hole_icon2.png", "tree_hole_icon3.png", "tree_hole_icon4.png", "tree_hole_icon5.png", "tree_hole_icon6.png", "dmg_blackIcon.png", "dmg_luck_release.png", "dmg_person_card_more_ico4.png"});
}
