/*
 * Section header row model: it uses the SECTION view type and shows the given text as primary
 * text, leaving secondary text unset.
 */
package app.ui.list.item;

import android.text.SpannedString;

/**
 * List Item View Model for Lists Sections
 */
public class SectionListItemViewModel extends ListItemViewModel {

    public SectionListItemViewModel(String text){
        super(ViewType.SECTION);
        mPrimaryText = new SpannedString(text);
    }

    @Override
    public String toString() {
        return "SectionListItemViewModel{" + "text=" + mPrimaryText + '}' ;
    }
}
