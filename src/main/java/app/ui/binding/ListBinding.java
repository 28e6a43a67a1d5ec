/*
 * Binds the introduction_fragment views: two nested header bindings, a RecyclerView and a text
 * view. bind requires all four ids in order, builds each nested binding right after its view is
 * found, and casts the root to RelativeLayout before calling the constructor. The getters return
 * the stored fields unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alratia.xpresso.databinding.LlHeaderBinding;
import com.alratia.xpresso.databinding.LlHeaderAudioBinding;

import com.alratia.xpresso.global.R;

public final class ListBinding {
  public final RelativeLayout rootView;

  public final LlHeaderBinding header;

  public final LlHeaderAudioBinding footer;

  public final RecyclerView list;

  public final AppCompatTextView emptyText;

  public ListBinding(RelativeLayout rootView, LlHeaderBinding header,
      LlHeaderAudioBinding footer, RecyclerView list,
      AppCompatTextView emptyText) {
    this.rootView = rootView;
    this.header = header;
    this.footer = footer;
    this.list = list;
    this.emptyText = emptyText;
  }

  // The views under the ids of introduction_fragment.xml, as the screen's code names them.
  public LlHeaderBinding getLlHeader() {
    return header;
  }

  public LlHeaderAudioBinding getLlHeaderAudio() {
    return footer;
  }

  public RecyclerView getRvIntroduction() {
    return list;
  }

  /**
   * Returns emptyText, which bind fills from the view with id tvLanguageSelect.
   */
  public AppCompatTextView getTvLanguageSelect() {
    return emptyText;
  }

  /**
   * Looks up every view by id; the first one missing is reported by its resource name.
   */
  public static ListBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block stops at the first missing view with id still set; if llHeader is absent,
    // nothing else is looked up and llHeader is the id named.
    missingId: {
      id = R.id.llHeader;
      View llHeaderView = rootView.findViewById(id);
      if (llHeaderView == null) {
        break missingId;
      }
      LlHeaderBinding llHeader = LlHeaderBinding.bind(llHeaderView);

      id = R.id.llHeaderAudio;
      View llHeaderAudioView = rootView.findViewById(id);
      if (llHeaderAudioView == null) {
        break missingId;
      }
      LlHeaderAudioBinding llHeaderAudio = LlHeaderAudioBinding.bind(llHeaderAudioView);

      id = R.id.rvIntroduction;
      RecyclerView rvIntroduction = rootView.findViewById(id);
      if (rvIntroduction == null) {
        break missingId;
      }

      id = R.id.tvLanguageSelect;
      AppCompatTextView tvLanguageSelect = rootView.findViewById(id);
      if (tvLanguageSelect == null) {
        break missingId;
      }

      // The cast runs after all lookups, so a root that is not a RelativeLayout throws
      // ClassCastException, not the missing-view error.
      return new ListBinding((RelativeLayout) rootView, llHeader, llHeaderAudio, rvIntroduction,
          tvLanguageSelect);
    }
    // getResourceName gives the id's full name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
