/*
 * Gives typed, non-null access to the views of the activity_main layout, so callers need no id
 * lookups of their own. Both inflate methods build the tree from that layout and pass it to bind.
 * Callers that already have a tree call bind directly, and bind is the only way to reach the
 * private constructor. bind checks 43 child ids in a fixed order and also checks the root's class;
 * it builds an instance only after all of these pass, so every field of any instance is set. An
 * instance keeps the references it was built with and never looks anything up again.
 */
package com.jalridex.best.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalridex.best.R;
import com.jalridex.best.VisualizerView;
import com.jalridex.olislibrary_v3.view.ProgressBar.CircleProgressBar;

/**
 * Holding an instance means each public field below points to a view that existed under the root
 * when bind ran. Views added or removed later are not reflected.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * bind also stores this same object in the public Root field; getRoot returns this one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ADImage;

  @NonNull
  public final ImageView ADSmallImage;

  @NonNull
  public final TextView ADText;

  @NonNull
  public final ViewFlipper ADViewFlipper;

  @NonNull
  public final RelativeLayout Content;

  @NonNull
  public final RelativeLayout Controler;

  @NonNull
  public final TextView DJName;

  @NonNull
  public final ImageView FloatButton;

  @NonNull
  public final TextView GoodCount;

  @NonNull
  public final RelativeLayout GoodParent;

  @NonNull
  public final ViewFlipper GoodViewFlipper;

  /**
   * Typed as plain View, so bind accepts any view class with this id and fails only if it is
   * absent. The same holds for the other View-typed fields.
   */
  @NonNull
  public final View KeyboardMask;

  @NonNull
  public final ImageView Loader;

  @NonNull
  public final RelativeLayout LoaderLayout;

  @NonNull
  public final EditText MsgEditText;

  @NonNull
  public final RelativeLayout MsgLayout;

  @NonNull
  public final ImageView MsgNavBack;

  @NonNull
  public final RelativeLayout MsgNavLayout;

  @NonNull
  public final RecyclerView MsgRecyclerView;

  @NonNull
  public final TextView MsgSend;

  @NonNull
  public final ImageView NavSongList;

  @NonNull
  public final ImageView Pause;

  @NonNull
  public final ImageView Play;

  @NonNull
  public final TextView ProgramName;

  @NonNull
  public final TextView ProgramTime;

  @NonNull
  public final View RadioCellArrow;

  @NonNull
  public final LinearLayout RadioCellLayout;

  @NonNull
  public final LinearLayout RadioControlLayout;

  @NonNull
  public final ImageView RadioDJ;

  @NonNull
  public final RelativeLayout RadioLayout;

  @NonNull
  public final ImageView RadioLogo;

  @NonNull
  public final CircleProgressBar RadioProgress;

  @NonNull
  public final TextView RadioSong;

  @NonNull
  public final View RadioSongArrow;

  @NonNull
  public final LinearLayout RadioSongLayout;

  /**
   * Filled from the root itself rather than by a lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout Root;

  @NonNull
  public final LinearLayout Share;

  @NonNull
  public final View ShowMsg;

  @NonNull
  public final LinearLayout SongList;

  @NonNull
  public final ImageView Star;

  @NonNull
  public final LinearLayout StarProgram;

  @NonNull
  public final TextView StarText;

  @NonNull
  public final View StatusBar;

  /**
   * The field shares its name with its type. In expressions a bare VisualizerView means the
   * variable, while in type positions it still names the class; the constructor and bind both rely
   * on this.
   */
  @NonNull
  public final VisualizerView VisualizerView;

  /**
   * Only bind calls this. It stores each argument without checks, relying on bind to have already
   * rejected nulls and wrong classes.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ADImage,
      @NonNull ImageView ADSmallImage, @NonNull TextView ADText,
      @NonNull ViewFlipper ADViewFlipper, @NonNull RelativeLayout Content,
      @NonNull RelativeLayout Controler, @NonNull TextView DJName, @NonNull ImageView FloatButton,
      @NonNull TextView GoodCount, @NonNull RelativeLayout GoodParent,
      @NonNull ViewFlipper GoodViewFlipper, @NonNull View KeyboardMask, @NonNull ImageView Loader,
      @NonNull RelativeLayout LoaderLayout, @NonNull EditText MsgEditText,
      @NonNull RelativeLayout MsgLayout, @NonNull ImageView MsgNavBack,
      @NonNull RelativeLayout MsgNavLayout, @NonNull RecyclerView MsgRecyclerView,
      @NonNull TextView MsgSend, @NonNull ImageView NavSongList, @NonNull ImageView Pause,
      @NonNull ImageView Play, @NonNull TextView ProgramName, @NonNull TextView ProgramTime,
      @NonNull View RadioCellArrow, @NonNull LinearLayout RadioCellLayout,
      @NonNull LinearLayout RadioControlLayout, @NonNull ImageView RadioDJ,
      @NonNull RelativeLayout RadioLayout, @NonNull ImageView RadioLogo,
      @NonNull CircleProgressBar RadioProgress, @NonNull TextView RadioSong,
      @NonNull View RadioSongArrow, @NonNull LinearLayout RadioSongLayout,
      @NonNull RelativeLayout Root, @NonNull LinearLayout Share, @NonNull View ShowMsg,
      @NonNull LinearLayout SongList, @NonNull ImageView Star,
      @NonNull LinearLayout StarProgram, @NonNull TextView StarText, @NonNull View StatusBar,
      @NonNull VisualizerView VisualizerView) {
    this.rootView = rootView;
    this.ADImage = ADImage;
    this.ADSmallImage = ADSmallImage;
    this.ADText = ADText;
    this.ADViewFlipper = ADViewFlipper;
    this.Content = Content;
    this.Controler = Controler;
    this.DJName = DJName;
    this.FloatButton = FloatButton;
    this.GoodCount = GoodCount;
    this.GoodParent = GoodParent;
    this.GoodViewFlipper = GoodViewFlipper;
    this.KeyboardMask = KeyboardMask;
    this.Loader = Loader;
    this.LoaderLayout = LoaderLayout;
    this.MsgEditText = MsgEditText;
    this.MsgLayout = MsgLayout;
    this.MsgNavBack = MsgNavBack;
    this.MsgNavLayout = MsgNavLayout;
    this.MsgRecyclerView = MsgRecyclerView;
    this.MsgSend = MsgSend;
    this.NavSongList = NavSongList;
    this.Pause = Pause;
    this.Play = Play;
    this.ProgramName = ProgramName;
    this.ProgramTime = ProgramTime;
    this.RadioCellArrow = RadioCellArrow;
    this.RadioCellLayout = RadioCellLayout;
    this.RadioControlLayout = RadioControlLayout;
    this.RadioDJ = RadioDJ;
    this.RadioLayout = RadioLayout;
    this.RadioLogo = RadioLogo;
    this.RadioProgress = RadioProgress;
    this.RadioSong = RadioSong;
    this.RadioSongArrow = RadioSongArrow;
    this.RadioSongLayout = RadioSongLayout;
    this.Root = Root;
    this.Share = Share;
    this.ShowMsg = ShowMsg;
    this.SongList = SongList;
    this.Star = Star;
    this.StarProgram = StarProgram;
    this.StarText = StarText;
    this.StatusBar = StatusBar;
    this.VisualizerView = VisualizerView;
  }

  /**
   * The narrowed RelativeLayout return type holds because bind builds an instance only after
   * casting the root to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params that suit it, and
    // attaching stays false. With true, inflate would return the parent instead of the layout's
    // root, and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree from any source, not only from inflate. If rootView is not a ViewGroup, every
   * child lookup returns null and bind fails on the first id. If an id appears more than once,
   * bind takes the depth-first match under the earliest child of rootView.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and leaves id at
    // its last assigned value, so the exception names the first missing view in this order. For
    // example, if both ADSmallImage and Share are absent, the scan stops at ADSmallImage and
    // reports only that id; Share is reported only after ADSmallImage is restored. The label and
    // the String declared after the block share a name without conflict, because Java keeps labels
    // separate from variables.
    missingId: {
      id = R.id.ADImage;
      // The generic lookup result is cast to the local's declared type. A view that has this id
      // but a different class therefore throws ClassCastException here instead of taking the
      // missing-id path.
      ImageView ADImage = ViewBindings.findChildViewById(rootView, id);
      if (ADImage == null) {
        break missingId;
      }

      id = R.id.ADSmallImage;
      ImageView ADSmallImage = ViewBindings.findChildViewById(rootView, id);
      if (ADSmallImage == null) {
        break missingId;
      }

      id = R.id.ADText;
      TextView ADText = ViewBindings.findChildViewById(rootView, id);
      if (ADText == null) {
        break missingId;
      }

      id = R.id.ADViewFlipper;
      ViewFlipper ADViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (ADViewFlipper == null) {
        break missingId;
      }

      id = R.id.Content;
      RelativeLayout Content = ViewBindings.findChildViewById(rootView, id);
      if (Content == null) {
        break missingId;
      }

      id = R.id.Controler;
      RelativeLayout Controler = ViewBindings.findChildViewById(rootView, id);
      if (Controler == null) {
        break missingId;
      }

      id = R.id.DJName;
      TextView DJName = ViewBindings.findChildViewById(rootView, id);
      if (DJName == null) {
        break missingId;
      }

      id = R.id.FloatButton;
      ImageView FloatButton = ViewBindings.findChildViewById(rootView, id);
      if (FloatButton == null) {
        break missingId;
      }

      id = R.id.GoodCount;
      TextView GoodCount = ViewBindings.findChildViewById(rootView, id);
      if (GoodCount == null) {
        break missingId;
      }

      id = R.id.GoodParent;
      RelativeLayout GoodParent = ViewBindings.findChildViewById(rootView, id);
      if (GoodParent == null) {
        break missingId;
      }

      id = R.id.GoodViewFlipper;
      ViewFlipper GoodViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (GoodViewFlipper == null) {
        break missingId;
      }

      id = R.id.KeyboardMask;
      View KeyboardMask = ViewBindings.findChildViewById(rootView, id);
      if (KeyboardMask == null) {
        break missingId;
      }

      id = R.id.Loader;
      ImageView Loader = ViewBindings.findChildViewById(rootView, id);
      if (Loader == null) {
        break missingId;
      }

      id = R.id.LoaderLayout;
      RelativeLayout LoaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (LoaderLayout == null) {
        break missingId;
      }

      id = R.id.MsgEditText;
      EditText MsgEditText = ViewBindings.findChildViewById(rootView, id);
      if (MsgEditText == null) {
        break missingId;
      }

      id = R.id.MsgLayout;
      RelativeLayout MsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (MsgLayout == null) {
        break missingId;
      }

      id = R.id.MsgNavBack;
      ImageView MsgNavBack = ViewBindings.findChildViewById(rootView, id);
      if (MsgNavBack == null) {
        break missingId;
      }

      id = R.id.MsgNavLayout;
      RelativeLayout MsgNavLayout = ViewBindings.findChildViewById(rootView, id);
      if (MsgNavLayout == null) {
        break missingId;
      }

      id = R.id.MsgRecyclerView;
      RecyclerView MsgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (MsgRecyclerView == null) {
        break missingId;
      }

      id = R.id.MsgSend;
      TextView MsgSend = ViewBindings.findChildViewById(rootView, id);
      if (MsgSend == null) {
        break missingId;
      }

      id = R.id.NavSongList;
      ImageView NavSongList = ViewBindings.findChildViewById(rootView, id);
      if (NavSongList == null) {
        break missingId;
      }

      id = R.id.Pause;
      ImageView Pause = ViewBindings.findChildViewById(rootView, id);
      if (Pause == null) {
        break missingId;
      }

      id = R.id.Play;
      ImageView Play = ViewBindings.findChildViewById(rootView, id);
      if (Play == null) {
        break missingId;
      }

      id = R.id.ProgramName;
      TextView ProgramName = ViewBindings.findChildViewById(rootView, id);
      if (ProgramName == null) {
        break missingId;
      }

      id = R.id.ProgramTime;
      TextView ProgramTime = ViewBindings.findChildViewById(rootView, id);
      if (ProgramTime == null) {
        break missingId;
      }

      id = R.id.RadioCellArrow;
      View RadioCellArrow = ViewBindings.findChildViewById(rootView, id);
      if (RadioCellArrow == null) {
        break missingId;
      }

      id = R.id.RadioCellLayout;
      LinearLayout RadioCellLayout = ViewBindings.findChildViewById(rootView, id);
      if (RadioCellLayout == null) {
        break missingId;
      }

      id = R.id.RadioControlLayout;
      LinearLayout RadioControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (RadioControlLayout == null) {
        break missingId;
      }

      id = R.id.RadioDJ;
      ImageView RadioDJ = ViewBindings.findChildViewById(rootView, id);
      if (RadioDJ == null) {
        break missingId;
      }

      id = R.id.RadioLayout;
      RelativeLayout RadioLayout = ViewBindings.findChildViewById(rootView, id);
      if (RadioLayout == null) {
        break missingId;
      }

      id = R.id.RadioLogo;
      ImageView RadioLogo = ViewBindings.findChildViewById(rootView, id);
      if (RadioLogo == null) {
        break missingId;
      }

      id = R.id.RadioProgress;
      // CircleProgressBar comes from a separate library. The layout must declare that class or a
      // subclass for this id, or the assignment's cast throws.
      CircleProgressBar RadioProgress = ViewBindings.findChildViewById(rootView, id);
      if (RadioProgress == null) {
        break missingId;
      }

      id = R.id.RadioSong;
      TextView RadioSong = ViewBindings.findChildViewById(rootView, id);
      if (RadioSong == null) {
        break missingId;
      }

      id = R.id.RadioSongArrow;
      View RadioSongArrow = ViewBindings.findChildViewById(rootView, id);
      if (RadioSongArrow == null) {
        break missingId;
      }

      id = R.id.RadioSongLayout;
      LinearLayout RadioSongLayout = ViewBindings.findChildViewById(rootView, id);
      if (RadioSongLayout == null) {
        break missingId;
      }

      // The root is not looked up, because the lookup only searches rootView's descendants and
      // would never match rootView itself. This cast runs partway through the scan: a root that is
      // not a RelativeLayout throws ClassCastException after the earlier ids have passed, but
      // before Share and the later ones are checked.
      RelativeLayout Root = (RelativeLayout) rootView;

      id = R.id.Share;
      LinearLayout Share = ViewBindings.findChildViewById(rootView, id);
      if (Share == null) {
        break missingId;
      }

      id = R.id.ShowMsg;
      View ShowMsg = ViewBindings.findChildViewById(rootView, id);
      if (ShowMsg == null) {
        break missingId;
      }

      id = R.id.SongList;
      LinearLayout SongList = ViewBindings.findChildViewById(rootView, id);
      if (SongList == null) {
        break missingId;
      }

      id = R.id.Star;
      ImageView Star = ViewBindings.findChildViewById(rootView, id);
      if (Star == null) {
        break missingId;
      }

      id = R.id.StarProgram;
      LinearLayout StarProgram = ViewBindings.findChildViewById(rootView, id);
      if (StarProgram == null) {
        break missingId;
      }

      id = R.id.StarText;
      TextView StarText = ViewBindings.findChildViewById(rootView, id);
      if (StarText == null) {
        break missingId;
      }

      id = R.id.StatusBar;
      View StatusBar = ViewBindings.findChildViewById(rootView, id);
      if (StatusBar == null) {
        break missingId;
      }

      id = R.id.VisualizerView;
      // In this declaration the first VisualizerView is the type and the second is the new local
      // variable. From here on, the local hides the type name in expressions.
      VisualizerView VisualizerView = ViewBindings.findChildViewById(rootView, id);
      if (VisualizerView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The arguments are positional and
      // many share a type, so reordering this list or the constructor's parameters can still
      // compile while pointing fields at the wrong views. rootView and Root here are the same
      // object.
      return new ActivityMainBinding((RelativeLayout) rootView, ADImage, ADSmallImage, ADText,
          ADViewFlipper, Content, Controler, DJName, FloatButton, GoodCount, GoodParent,
          GoodViewFlipper, KeyboardMask, Loader, LoaderLayout, MsgEditText, MsgLayout, MsgNavBack,
          MsgNavLayout, MsgRecyclerView, MsgSend, NavSongList, Pause, Play, ProgramName, ProgramTime,
          RadioCellArrow, RadioCellLayout, RadioControlLayout, RadioDJ, RadioLayout, RadioLogo,
          RadioProgress, RadioSong, RadioSongArrow, RadioSongLayout, Root, Share, ShowMsg, SongList,
          Star, StarProgram, StarText, StatusBar, VisualizerView);
    }
    // Converts the numeric id into its full resource name for the message, in the
    // package:type/entry form, for example "com.jalridex.best:id/Share".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException rather than a layout-specific type, so
    // callers that want to catch a layout mismatch must catch that. If the id has no entry in
    // rootView's resources, getResourceName throws Resources.NotFoundException instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
