package unnamed;

/**
 * The host of the post list pages (ScreenPosts): told which post the user tapped.
 */
public interface OnItemSelectedListener {
    void onPostItemSelected(PostRecord post);
}
