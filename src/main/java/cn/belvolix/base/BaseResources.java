/*
 * Groups integer constants into nested drawable and font classes. Private constructors keep the
 * outer class and both nested classes from being instantiated. The fields are static but not
 * final, so any code can reassign them and readers see the last stored value.
 */
package cn.belvolix.base;

public final class BaseResources {

  private BaseResources() {}

  /**
   * Static int fields are read as BaseResources.drawable.name; each holds one fixed integer.
   */
  public static final class drawable {
    private drawable() {}
    

    public static int ic_app_icon = 2131230892;
    public static int ic_book_default = 2131230901;
    public static int ic_default_book = 2131230928;
    public static int icon_close = 2131231016;
    public static int icon_picture = 2131231020;
    public static int loading = 2131231027;
  }
  
  public static final class font {
    private font() {}
    

    public static int noto_sans_sc_bold = 2131296256;
    public static int noto_sans_sc_medium = 2131296257;
    public static int noto_sans_sc_regular = 2131296258;
    public static int noto_sans_sk = 2131296259;
    public static int noto_sans_sk_medium = 2131296260;
    public static int noto_sans_sk_regular = 2131296261;
  }
  
}
