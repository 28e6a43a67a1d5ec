package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;

import toolbar.ToolbarBinding;

/**
 * The drawer field is the only DrawerLayout kept; code needing the root must use drawer, since
 * rootView is dropped.
 */
public final class DrawerBinding {
  public final MaterialButton button;

  public final DrawerLayout drawer;

  public final ToolbarBinding toolbar;

  public final AppCompatImageView iconOne;

  public final AppCompatImageView iconTwo;

  public final AppCompatImageView iconThree;

  public final NavigationView navigation;

  public final RecyclerView list;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView infoText;

  public final AppCompatTextView footerText;

  // The root view is passed in but not kept.
  public DrawerBinding(DrawerLayout rootView, MaterialButton button,
      DrawerLayout drawer, ToolbarBinding toolbar,
      AppCompatImageView iconOne, AppCompatImageView iconTwo,
      AppCompatImageView iconThree, NavigationView navigation,
      RecyclerView list, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView infoText,
      AppCompatTextView footerText) {
    this.button = button;
    this.drawer = drawer;
    this.toolbar = toolbar;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.navigation = navigation;
    this.list = list;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.infoText = infoText;
    this.footerText = footerText;
  }

}
