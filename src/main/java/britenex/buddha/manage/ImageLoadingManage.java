/*
 * Every overload ends in a single Glide chain started from the given context, so each load follows
 * that context's lifecycle; the address-only and face variants take the context from the view
 * itself. Face loading turns the face value into a full address, or falls back to the default face
 * resource, and then hands it to loadWithTransform, always with a round transform. The cache
 * helpers work on the application-wide Glide instance rather than on a per-screen one.
 */
package britenex.buddha.manage;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.File;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;

/** Loads the app's pictures (server addresses, resources, faces) into image views, with Glide. */
public class ImageLoadingManage {

    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    /**
     * The same drawable shows while loading and stays if the load fails, so a broken or missing
     * address never leaves an empty view.
     */
    public static void loadImage(Context context, String url, ImageView view, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadImage(Context context, String url, ImageView view, BitmapTransformation transform, int placeholder) {
        Glide.with(context).load(url).transform(transform).placeholder(placeholder).error(placeholder).into(view);
    }

    /**
     * A resource id goes through the same Object-model path as an address, because Glide's load
     * accepts either as its model.
     */
    public static void loadImage(Context context, int resId, ImageView view, BitmapTransformation transform) {
        loadWithTransform(context, resId, view, transform);
    }

    /** A picture address or resource id, transformed. */
    public static void loadWithTransform(Context context, Object model, ImageView view, BitmapTransformation transform) {
        Glide.with(context).load(model).transform(transform).into(view);
    }

    /** A picture by its address. */
    public static void loadImage(String url, ImageView view) {
        loadImage(view.getContext(), url, view);
    }

    /** A face picture: a full address, or a code under the resource domain, else the default face; round. */
    public static void loadFaceImage(String face, ImageView view) {
        if (face == null || face.isEmpty()) {
            loadWithTransform(view.getContext(), R.drawable.default_face_image_jxfz, view, new GlideCircleTransform(view.getContext()));
            return;
        }
        // Anything not starting with http is taken as relative: a face of "a/b.jpg" becomes
        // resxDomainUrl + "/a/b.jpg". Addresses starting with https also start with http, so they
        // pass through unchanged.
        String url = face.startsWith("http") ? face : MainApplication.resxDomainUrl + "/" + face;
        loadWithTransform(view.getContext(), url, view, new GlideCircleTransform(view.getContext()));
    }

    /** The signed-in user's face. */
    public static void loadFaceImage(ImageView view) {
        loadUserAvatar(view);
    }

    public static void loadUserAvatar(ImageView view) {
        // When no user is signed in, nothing is loaded, so the view keeps whatever it showed
        // before.
        if (UserInfo.isLogin()) {
            loadFaceImage(MainApplication.userInfo.getFaceImage(), view);
        }
    }

    public static File getCacheDir() {
        // This is Glide's default photo cache directory, looked up through the application context
        // so it does not depend on any screen.
        return Glide.getPhotoCacheDir(MainApplication.appContext);
    }

    /** Empties the picture cache on disk and in memory. */
    public static void clearCache() {
        final Glide glide = Glide.get(MainApplication.appContext);
        // clearMemory runs on the calling thread, while clearDiskCache is moved to a new thread
        // because Glide refuses to clear the disk cache on the main thread.
        glide.clearMemory();
        new Thread(glide::clearDiskCache).start();
    }
}
