package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * A form field as built: its definition, the view that takes its value, and its current choices.
 */
public final class FieldHolder {
	public final FormField item;
	public final View input;
	public final ArrayList options;

	public FieldHolder(FormField item, View input) {
		this.item = item;
		this.input = input;
		// A copy, so the choices can change without altering the field definition's own list.
		this.options = new ArrayList(item.options);
	}
}
