package androidx.recyclerview;

public final class R {
  public static final class attr {
  }

  public static final class color {
  }

  public static final class dimen {
    public static final int fastscroll_default_thickness = 0x7f07005c;

    public static final int fastscroll_margin = 0x7f07005d;

    public static final int fastscroll_minimum_range = 0x7f07005e;

    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070066;
  }

  public static final class drawable {
  }

  public static final class id {
    public static final int item_touch_helper_previous_elevation = 0x7f0a00d9;
  }

  public static final class integer {
  }

  public static final class layout {
  }

  public static final class string {
  }

  public static final class style {
  }

  public static final class styleable {
    public static final int[] ColorStateListItem = {
      0x010101a5, 0x0101031f, 0x01010647, 0x7f040034, 0x7f040128
    };

    public static final int[] CoordinatorLayout = {0x7f040127, 0x7f04021f};

    public static final int[] CoordinatorLayout_Layout = {
      0x010100b3,
      0x7f04012e,
      0x7f04012f,
      0x7f040130,
      0x7f04015f,
      0x7f040169,
      0x7f04016a
    };

    public static final int[] FontFamily = {
      0x7f0400fe,
      0x7f0400ff,
      0x7f040100,
      0x7f040101,
      0x7f040102,
      0x7f040103,
      0x7f040104
    };

    public static final int[] FontFamilyFont = {
      0x01010532,
      0x01010533,
      0x0101053f,
      0x0101056f,
      0x01010570,
      0x7f0400fc,
      0x7f040105,
      0x7f040106,
      0x7f040107,
      0x7f040277
    };

    public static final int[] GradientColor = {
      0x0101019d,
      0x0101019e,
      0x010101a1,
      0x010101a2,
      0x010101a3,
      0x010101a4,
      0x01010201,
      0x0101020b,
      0x01010510,
      0x01010511,
      0x01010512,
      0x01010513
    };

    public static final int[] GradientColorItem = {
      0x010101a5, 0x01010514
    };

    public static final int[] RecyclerView = {
      0x010100c4,
      0x010100f1,
      0x7f0400e1,
      0x7f0400e2,
      0x7f0400e3,
      0x7f0400e4,
      0x7f0400e5,
      0x7f04012d,
      0x7f0401ed,
      0x7f04020d,
      0x7f04021c
    };

    public static final int RecyclerView_android_orientation = 0;

    public static final int RecyclerView_android_descendantFocusability = 1;

    public static final int RecyclerView_fastScrollEnabled = 2;

    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;

    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;

    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;

    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;

    public static final int RecyclerView_layoutManager = 7;

    public static final int RecyclerView_reverseLayout = 8;

    public static final int RecyclerView_spanCount = 9;

    public static final int RecyclerView_stackFromEnd = 10;
  }
}
