package tags;

import android.content.Context;

/**
 * A selectable tag of a tag list: its key, its label and whether it is selected.
 */
public interface TagModel {
    void setSelected(boolean selected);

    boolean isSelected();

    String getKey();

    String getLabel(Context context);
}
