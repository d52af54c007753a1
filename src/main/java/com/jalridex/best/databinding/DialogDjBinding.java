/*
 * Binds the dialog_dj layout, giving typed final references to its RelativeLayout root and twenty
 * required children. These include a ViewPager, a ScrollView and a CircleImageView from the
 * hdodenhof library. Either inflate overload creates the tree and delegates to bind. bind resolves
 * the ids in field order and builds the holder through the private constructor, or throws at the
 * first id it cannot find. Holders share no state: each inflate call yields a new tree and a new
 * holder, while bind wraps whatever tree it is given.
 */
package com.jalridex.best.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jalridex.best.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogDjBinding implements ViewBinding {
  /**
   * Private root of the tree, exposed through getRoot; it holds the same object bind received,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView BlurBG;

  @NonNull
  public final TextView Close;

  @NonNull
  public final ImageView FB;

  /**
   * Typed as CircleImageView, so the layout must give this id to that class or a subclass; a plain
   * ImageView with the id fails the cast in bind.
   */
  @NonNull
  public final CircleImageView Image;

  @NonNull
  public final TextView Info;

  @NonNull
  public final ImageView Logo;

  /**
   * A plain View, so any widget class with this id is accepted; StatusBar and TitleArrow are
   * declared the same way.
   */
  @NonNull
  public final View Mask;

  @NonNull
  public final TextView Name;

  @NonNull
  public final RelativeLayout NavigationBar;

  @NonNull
  public final TextView ProgramName;

  @NonNull
  public final TextView ProgramTitle;

  @NonNull
  public final RelativeLayout ScrollContent1;

  @NonNull
  public final RelativeLayout ScrollContent2;

  /**
   * The field shares its name with its type. Java keeps type names and variable names apart, so
   * this compiles, and the same pattern recurs for ViewPager below.
   */
  @NonNull
  public final ScrollView ScrollView;

  @NonNull
  public final TextView SongTitle;

  @NonNull
  public final View StatusBar;

  @NonNull
  public final TextView Time;

  @NonNull
  public final View TitleArrow;

  @NonNull
  public final LinearLayout TitleLayout;

  @NonNull
  public final ViewPager ViewPager;

  /**
   * Only bind calls this, after all twenty lookups have succeeded, which is what keeps each
   * NonNull field non-null.
   */
  private DialogDjBinding(@NonNull RelativeLayout rootView, @NonNull ImageView BlurBG,
      @NonNull TextView Close, @NonNull ImageView FB, @NonNull CircleImageView Image,
      @NonNull TextView Info, @NonNull ImageView Logo, @NonNull View Mask, @NonNull TextView Name,
      @NonNull RelativeLayout NavigationBar, @NonNull TextView ProgramName,
      @NonNull TextView ProgramTitle, @NonNull RelativeLayout ScrollContent1,
      @NonNull RelativeLayout ScrollContent2, @NonNull ScrollView ScrollView,
      @NonNull TextView SongTitle, @NonNull View StatusBar, @NonNull TextView Time,
      @NonNull View TitleArrow, @NonNull LinearLayout TitleLayout, @NonNull ViewPager ViewPager) {
    this.rootView = rootView;
    this.BlurBG = BlurBG;
    this.Close = Close;
    this.FB = FB;
    this.Image = Image;
    this.Info = Info;
    this.Logo = Logo;
    this.Mask = Mask;
    this.Name = Name;
    this.NavigationBar = NavigationBar;
    this.ProgramName = ProgramName;
    this.ProgramTitle = ProgramTitle;
    this.ScrollContent1 = ScrollContent1;
    this.ScrollContent2 = ScrollContent2;
    this.ScrollView = ScrollView;
    this.SongTitle = SongTitle;
    this.StatusBar = StatusBar;
    this.Time = Time;
    this.TitleArrow = TitleArrow;
    this.TitleLayout = TitleLayout;
    this.ViewPager = ViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the returned root has no container layout params
   * until the caller adds it somewhere.
   */
  @NonNull
  public static DialogDjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only shapes the root's layout params; a
   * true attachToParent then needs a non-null parent for the addView call.
   */
  @NonNull
  public static DialogDjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_dj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a RelativeLayout and every id below exists beneath it with a
   * compatible class; otherwise the method throws and returns nothing.
   */
  @NonNull
  public static DialogDjBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Lookups stop at the first gap, so if both Logo and ViewPager are missing, the message
      // names Logo, which comes earlier in this sequence.
      id = R.id.BlurBG;
      ImageView BlurBG = ViewBindings.findChildViewById(rootView, id);
      if (BlurBG == null) {
        break missingId;
      }

      id = R.id.Close;
      TextView Close = ViewBindings.findChildViewById(rootView, id);
      if (Close == null) {
        break missingId;
      }

      id = R.id.FB;
      ImageView FB = ViewBindings.findChildViewById(rootView, id);
      if (FB == null) {
        break missingId;
      }

      id = R.id.Image;
      // Should the view with this id be a plain ImageView, the assignment throws
      // ClassCastException here rather than reaching the missing-view message.
      CircleImageView Image = ViewBindings.findChildViewById(rootView, id);
      if (Image == null) {
        break missingId;
      }

      id = R.id.Info;
      TextView Info = ViewBindings.findChildViewById(rootView, id);
      if (Info == null) {
        break missingId;
      }

      id = R.id.Logo;
      ImageView Logo = ViewBindings.findChildViewById(rootView, id);
      if (Logo == null) {
        break missingId;
      }

      id = R.id.Mask;
      View Mask = ViewBindings.findChildViewById(rootView, id);
      if (Mask == null) {
        break missingId;
      }

      id = R.id.Name;
      TextView Name = ViewBindings.findChildViewById(rootView, id);
      if (Name == null) {
        break missingId;
      }

      id = R.id.NavigationBar;
      RelativeLayout NavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (NavigationBar == null) {
        break missingId;
      }

      id = R.id.ProgramName;
      TextView ProgramName = ViewBindings.findChildViewById(rootView, id);
      if (ProgramName == null) {
        break missingId;
      }

      id = R.id.ProgramTitle;
      TextView ProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (ProgramTitle == null) {
        break missingId;
      }

      id = R.id.ScrollContent1;
      RelativeLayout ScrollContent1 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollContent1 == null) {
        break missingId;
      }

      id = R.id.ScrollContent2;
      RelativeLayout ScrollContent2 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollContent2 == null) {
        break missingId;
      }

      id = R.id.ScrollView;
      // From this declaration to the end of the block, ScrollView used as an expression means this
      // local, while type positions such as the declaration itself still name the class.
      ScrollView ScrollView = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView == null) {
        break missingId;
      }

      id = R.id.SongTitle;
      TextView SongTitle = ViewBindings.findChildViewById(rootView, id);
      if (SongTitle == null) {
        break missingId;
      }

      id = R.id.StatusBar;
      View StatusBar = ViewBindings.findChildViewById(rootView, id);
      if (StatusBar == null) {
        break missingId;
      }

      id = R.id.Time;
      TextView Time = ViewBindings.findChildViewById(rootView, id);
      if (Time == null) {
        break missingId;
      }

      id = R.id.TitleArrow;
      View TitleArrow = ViewBindings.findChildViewById(rootView, id);
      if (TitleArrow == null) {
        break missingId;
      }

      id = R.id.TitleLayout;
      LinearLayout TitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (TitleLayout == null) {
        break missingId;
      }

      id = R.id.ViewPager;
      ViewPager ViewPager = ViewBindings.findChildViewById(rootView, id);
      if (ViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, even when
      // every child was found.
      return new DialogDjBinding((RelativeLayout) rootView, BlurBG, Close, FB, Image, Info, Logo,
          Mask, Name, NavigationBar, ProgramName, ProgramTitle, ScrollContent1, ScrollContent2,
          ScrollView, SongTitle, StatusBar, Time, TitleArrow, TitleLayout, ViewPager);
    }
    // Only a break reaches this point; id is the lookup that failed, and getResourceName renders
    // it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
