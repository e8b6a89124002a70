package britenex.buddha.talk;

import britenex.buddha.base.BaseActivity;

/** The picture viewer (extras "image_urls", "image_index"). */
public class ImagePagerActivity extends BaseActivity {
}
