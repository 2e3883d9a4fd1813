package androidx.coordinatorlayout;

public final class R {

    private R() {}

    public static final class attr {
        public static int coordinatorLayoutStyle = 2130968948;
        public static int keylines = 2130969231;
        public static int layout_anchor = 2130969243;
        public static int layout_anchorGravity = 2130969244;
        public static int layout_behavior = 2130969245;
        public static int layout_dodgeInsetEdges = 2130969294;
        public static int layout_insetEdge = 2130969304;
        public static int layout_keyline = 2130969305;
        public static int statusBarBackground = 2130969632;

        private attr() {}
    }

    public static final class id {
        public static int bottom = 2131361962;
        public static int end = 2131362060;
        public static int left = 2131362136;
        public static int none = 2131362235;
        public static int right = 2131362289;
        public static int start = 2131362352;
        public static int top = 2131362406;

        private id() {}
    }

    public static final class style {
        public static int Widget_Support_CoordinatorLayout = 2131952785;

        private style() {}
    }

    public static final class styleable {
        public static int[] CoordinatorLayout;
        public static int[] CoordinatorLayout_Layout;
        public static int CoordinatorLayout_Layout_android_layout_gravity;
        public static int CoordinatorLayout_Layout_layout_anchor;
        public static int CoordinatorLayout_Layout_layout_anchorGravity;
        public static int CoordinatorLayout_Layout_layout_behavior;
        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges;
        public static int CoordinatorLayout_Layout_layout_insetEdge;
        public static int CoordinatorLayout_Layout_layout_keyline;
        public static int CoordinatorLayout_keylines;
        public static int CoordinatorLayout_statusBarBackground;

        static {
            CoordinatorLayout_Layout_android_layout_gravity = 0;
            CoordinatorLayout_Layout_layout_anchor = 1;
            CoordinatorLayout_Layout_layout_anchorGravity = 2;
            CoordinatorLayout_Layout_layout_behavior = 3;
            CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
            CoordinatorLayout_Layout_layout_insetEdge = 5;
            CoordinatorLayout_Layout_layout_keyline = 6;
            CoordinatorLayout_keylines = 0;
            CoordinatorLayout_statusBarBackground = 1;

            CoordinatorLayout = new int[] {
                    R.attr.keylines,
                    R.attr.statusBarBackground
            };

            CoordinatorLayout_Layout = new int[] {
                    android.R.attr.layout_gravity,
                    R.attr.layout_anchor,
                    R.attr.layout_anchorGravity,
                    R.attr.layout_behavior,
                    R.attr.layout_dodgeInsetEdges,
                    R.attr.layout_insetEdge,
                    R.attr.layout_keyline
            };
        }

        private styleable() {}
    }
}
