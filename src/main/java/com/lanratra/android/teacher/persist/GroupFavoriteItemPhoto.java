package com.lanratra.android.teacher.persist;

/**
 * A photo of a group album's preview.
 */
public class GroupFavoriteItemPhoto {
}
