package me.dm7.barcodescanner.core;

/**
 * Generated file.
 *
 * <p>Should contains references to all discovered resources
 */
public final class R {

  public static final class color {
    public static final int viewfinder_border = 0x7F0C0048;
    public static final int viewfinder_laser = 0x7F0C0049;
    public static final int viewfinder_mask = 0x7F0C004A;
  }

  public static final class id {
    public static final int camera_preview = 0x7F0D0099;
    public static final int view_finder_view = 0x7F0D009A;
  }

  public static final class integer {
    public static final int viewfinder_border_length = 0x7F0A0000;
    public static final int viewfinder_border_width = 0x7F0A0001;
  }

  public static final class layout {
    public static final int merge_camera_preview_view_finder = 0x7F04002E;
  }
}
