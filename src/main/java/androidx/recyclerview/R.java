package androidx.recyclerview;

/**
 * Wrapper class for the resources of the recyclerview library.
 */
public final class R {
    private R () {
    }

    public final static class styleable {
        private styleable() {
        }


        public static final int[] RecyclerView = {
                0x010100c4, 0x010100eb, 0x010100f1, 0x7f0400c9,
                0x7f0400ca, 0x7f0400cb, 0x7f0400cc, 0x7f0400cd,
                0x7f0400f8, 0x7f040140, 0x7f04016a, 0x7f040170
        };

        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_spanCount = 10;
        public static final int RecyclerView_reverseLayout = 9;
        public static final int RecyclerView_stackFromEnd = 11;
        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    }

    public final static class id {
        private id() {
        }


        public static final int item_touch_helper_previous_elevation = 0x7f0a01c7;
    }

    public final static class attr {
        private attr() {
        }


        public static final int recyclerViewStyle = 0x7f04013d;
        public static final int layoutManager = 0x7f0400f8;
        public static final int reverseLayout = 0x7f040140;
        public static final int spanCount = 0x7f04016a;
        public static final int stackFromEnd = 0x7f040170;
        public static final int fastScrollEnabled = 0x7f0400c9;
        public static final int fastScrollHorizontalThumbDrawable = 0x7f0400ca;
        public static final int fastScrollHorizontalTrackDrawable = 0x7f0400cb;
        public static final int fastScrollVerticalThumbDrawable = 0x7f0400cc;
        public static final int fastScrollVerticalTrackDrawable = 0x7f0400cd;
    }

    public final static class dimen {
        private dimen() {
        }


        public static final int fastscroll_default_thickness = 0x7f070096;
        public static final int fastscroll_margin = 0x7f070097;
        public static final int fastscroll_minimum_range = 0x7f070098;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0700a0;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0700a1;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0700a2;
    }
}
