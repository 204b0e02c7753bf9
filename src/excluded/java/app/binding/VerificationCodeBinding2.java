/*
 * Binds a verification code form whose views are added straight into a parent the caller supplies.
 * inflate attaches the layout to that parent and then binds the parent itself, so rootView, and
 * what getRoot returns, is the parent rather than a separate layout root. bind requires a codeList
 * LinearLayout and an error TextView and throws naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

/**
 * View binding for the form_verification_code layout, which is inflated into its parent.
 */
public final class VerificationCodeBinding2 implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout codeList;

  @NonNull
  public final TextView error;

  public VerificationCodeBinding2(@NonNull View rootView, @NonNull LinearLayout codeList,
      @NonNull TextView error) {
    this.rootView = rootView;
    this.codeList = codeList;
    this.error = error;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationCodeBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflation with a NullPointerException whose message is
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated views to parent.
    // That is why the next line binds parent and not a returned child root.
    inflater.inflate(R.layout.form_verification_code, parent);
    return bind(parent);
  }

  @NonNull
  public static VerificationCodeBinding2 bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.codeList;
      LinearLayout codeList = ViewBindings.findChildViewById(rootView, id);
      if (codeList == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      return new VerificationCodeBinding2(rootView, codeList, error);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
