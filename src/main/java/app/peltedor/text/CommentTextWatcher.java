package app.peltedor.text;

import android.text.Editable;
import android.text.TextWatcher;

import app.peltedor.gesture.OverlayManager;

public final class CommentTextWatcher implements TextWatcher {
	public final OverlayManager editText;
	public final EventDefaults owner;


	public CommentTextWatcher(final OverlayManager editText, final EventDefaults owner) {
		super();

		this.editText = editText;
		this.owner = owner;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public final void afterTextChanged(Editable s) {
		// Drop the last typed character once the line limit is exceeded.
		if (this.editText.getLineCount() > this.owner.maxLines && s != null) {
			// With a caret at 10 this removes the character at 9. A caret at 0 gives an invalid
			// range. This delete re-enters afterTextChanged.
			s.delete(this.editText.getSelectionEnd() - 1, this.editText.getSelectionStart());
		}

		// This reads the text after any deletion, so the empty check sees the final content.
		CharSequence text = this.editText.getText();
		if (text != null && text.length() > 0) {
			EventDefaults.onInputNotEmpty(owner);
		} else {
			EventDefaults.onInputEmpty(owner);
		}
	}
}
