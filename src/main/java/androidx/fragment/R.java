package androidx.fragment;

public final class R {
  public static final class anim {
  }

  public static final class animator {
    public static final int fragment_close_enter = 0x7f020000;

    public static final int fragment_close_exit = 0x7f020001;

    public static final int fragment_fade_enter = 0x7f020002;

    public static final int fragment_fade_exit = 0x7f020003;

    public static final int fragment_open_enter = 0x7f020004;

    public static final int fragment_open_exit = 0x7f020005;
  }

  public static final class attr {
  }

  public static final class color {
  }

  public static final class dimen {
  }

  public static final class drawable {
  }

  public static final class id {
    public static final int fragment_container_view_tag = 0x7f0a00b9;

    public static final int special_effects_controller_view_tag = 0x7f0a0138;

    public static final int visible_removing_fragment_view_tag = 0x7f0a0181;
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

    public static final int[] Fragment = {0x01010003, 0x010100d0, 0x010100d1};

    public static final int Fragment_android_name = 0;

    public static final int Fragment_android_tag = 2;

    public static final int Fragment_android_id = 1;

    public static final int[] FragmentContainerView = {0x01010003, 0x010100d1};

    public static final int FragmentContainerView_android_name = 0;

    public static final int FragmentContainerView_android_tag = 1;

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
  }
}
