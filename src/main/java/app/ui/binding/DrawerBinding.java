/*
 * Gives typed access to the views of the fragment_landing_screen layout, whose root is itself a
 * DrawerLayout holding a navigation view, a language list, a footer and login and register
 * controls. bind expects an already inflated root and finds eleven required views under it in a
 * fixed order. It wraps the footer in a ToolbarBinding and passes everything to the constructor.
 * The fields are final, and the getters return them without further work.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alratia.xpresso.global.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;

import com.alratia.xpresso.databinding.ToolbarBinding;

public final class DrawerBinding {
  public final MaterialButton button;

  /**
   * bind fills this from the root view itself, so it is the same DrawerLayout instance as the
   * layout's root, not a child found by id.
   */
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

  // The views under the ids of fragment_landing_screen.xml, as the screen's code names them.
  public MaterialButton getBtnLogin() {
    return button;
  }

  public DrawerLayout getDrawerLayout() {
    return drawer;
  }

  /**
   * The footerLayout id resolves to a view whose children are reached through ToolbarBinding, not
   * through the raw view.
   */
  public ToolbarBinding getFooterLayout() {
    return toolbar;
  }

  public AppCompatImageView getImgClose() {
    return iconOne;
  }

  public AppCompatImageView getImgHamburger() {
    return iconTwo;
  }

  public AppCompatImageView getImgLogo() {
    return iconThree;
  }

  public NavigationView getNavView() {
    return navigation;
  }

  public RecyclerView getRvLanguages() {
    return list;
  }

  /**
   * The field names do not follow the layout's meaning: titleText holds tvLanguageEnglish, and
   * tvTitle is kept in footerText, so go by the getter, not by the field name.
   */
  public AppCompatTextView getTvLanguageEnglish() {
    return titleText;
  }

  public AppCompatTextView getTvRegister() {
    return subtitleText;
  }

  public AppCompatTextView getTvSubTitle() {
    return infoText;
  }

  public AppCompatTextView getTvTitle() {
    return footerText;
  }

  /**
   * Looks up every view by id; the first one missing is reported by its resource name.
   */
  public static DrawerBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block sends the first failed lookup to the error path with id still set to that
    // view's id; if imgClose and tvTitle are both missing, only imgClose is named, because it is
    // checked earlier.
    missingId: {
      id = R.id.btnLogin;
      MaterialButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      // The footer is checked as a plain View and then handed to ToolbarBinding.bind; an exception
      // from that call is not caught here.
      id = R.id.footerLayout;
      View footerLayoutView = rootView.findViewById(id);
      if (footerLayoutView == null) {
        break missingId;
      }
      ToolbarBinding footerLayout = ToolbarBinding.bind(footerLayoutView);

      id = R.id.imgClose;
      AppCompatImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgHamburger;
      AppCompatImageView imgHamburger = rootView.findViewById(id);
      if (imgHamburger == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      AppCompatImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.navView;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.rvLanguages;
      RecyclerView rvLanguages = rootView.findViewById(id);
      if (rvLanguages == null) {
        break missingId;
      }

      id = R.id.tvLanguageEnglish;
      AppCompatTextView tvLanguageEnglish = rootView.findViewById(id);
      if (tvLanguageEnglish == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      AppCompatTextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root is cast for both the first and the drawer argument; a root that is not a
      // DrawerLayout throws ClassCastException, but only after every id was found.
      return new DrawerBinding((DrawerLayout) rootView, btnLogin, (DrawerLayout) rootView,
          footerLayout, imgClose, imgHamburger, imgLogo, navView, rvLanguages, tvLanguageEnglish,
          tvRegister, tvSubTitle, tvTitle);
    }
    // getResourceName gives the id's full name of the form package:id/entry, so the message names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
