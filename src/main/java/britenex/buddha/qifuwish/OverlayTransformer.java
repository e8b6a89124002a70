package britenex.buddha.qifuwish;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer that stacks the pages on top of each other.
 */

public class OverlayTransformer implements ViewPager.PageTransformer {

    /** Pixels by which each further page in the stack shrinks */
    private float overlapOffset = 100;
    /** Defines the step between pages in pixel */
    private float pageStep = 75;
    /** Number of stacked pages */
    private int pageCount;

    /**
     * Keeps the default overlap of 100 px and step of 75 px.
     */
    public OverlayTransformer(int pageCount) {
        this.pageCount = pageCount;
    }

    public OverlayTransformer(int pageCount, float overlapOffset, float pageStep) {
        this.pageCount = pageCount;
        // Passing -1 for either value keeps its default.
        if(Float.compare(overlapOffset, -1.0f) != 0) {
            this.overlapOffset = overlapOffset;
        }
        if(Float.compare(pageStep, -1.0f) != 0) {
            this.pageStep = pageStep;
        }
    }

    private void applyOverlay(View page, float position) {
        // Worked example: width 1000, offset 100, position 2 gives outOffset 800 and scale 0.8.
        float outOffset = page.getWidth() - overlapOffset * position;
        float scaleFactor = outOffset / page.getWidth();

        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);
        page.setAlpha(1f);

        if (position > pageCount - 1 && position < pageCount) {
            /**
             * If the position of the page is between the last and the ghost
             * page prepare for the dropdown animation
             */
            float curStep = pageStep * (float)Math.floor(position);
            float prevStep = pageStep * (float)Math.floor(position - 1);
            // Worked example: pageCount 3, position 2.5 gives curStep 150, prevStep 75 and step 75
            // + 0.5 * 75 = 112.5.
            float step = prevStep + (1 - Math.abs(position % (int)position))
                    * (curStep - prevStep);

            page.setTranslationX(-page.getWidth() * position + step);
        } else if (position >= pageCount) {
            /* Hide ghost page */
            page.setAlpha(0f);
        } else if (position <= pageCount - 1){
            // Worked example: position 1, width 1000 gives a translation of -925, so the page sits
            // 75 px right of the current one.
            page.setTranslationX(-page.getWidth() * position + pageStep * position);
        }
    }

    public int getPageCount() {
        return pageCount;
    }

    @Override
    public void transformPage(View page, float position) {
        if (position <= 0) {
            /**
             * Current page or pages left of it: no offset, fade out while moving away
             */
            page.setTranslationX(0);
            // Worked example: position -1 gives alpha 0.5.
            page.setAlpha(1 - Math.abs(position) * 0.5f);
            page.setClickable(true);
        } else {
            /**
             * If the position is bigger than 0 apply the ViewPager animation
             */
            applyOverlay(page, position);
            /**
             * Only the top page of the stack is clickable
             */
            page.setClickable(false);
        }
    }

}
