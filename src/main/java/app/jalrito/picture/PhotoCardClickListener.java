package app.jalrito.picture;

import com.selleno.unity.common.jalriTo.PluginJalriToActivity;

// Click on the photo-slime card: the same as its button, pick a photo from the gallery.
public final class PhotoCardClickListener extends PhotoSlimeClickListener {

    public PhotoCardClickListener(PluginJalriToActivity activity) {
        super(activity);
    }
}
