package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import header.LlHeaderBinding;
import headeraudio.LlHeaderAudioBinding;

/**
 * emptyText sits beside list; this class only holds both and switches neither.
 */
public final class ListBinding {
  public final RelativeLayout rootView;

  public final LlHeaderBinding header;

  public final LlHeaderAudioBinding footer;

  public final RecyclerView list;

  public final AppCompatTextView emptyText;

  /**
   * Header and footer are nested bindings of different types, so they cannot be swapped unnoticed.
   */
  public ListBinding(RelativeLayout rootView, LlHeaderBinding header,
      LlHeaderAudioBinding footer, RecyclerView list,
      AppCompatTextView emptyText) {
    this.rootView = rootView;
    this.header = header;
    this.footer = footer;
    this.list = list;
    this.emptyText = emptyText;
  }

}
