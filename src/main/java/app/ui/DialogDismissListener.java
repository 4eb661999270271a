/*
 * Dialog button handler that closes the dialog it belongs to, whichever button the which code
 * names.
 */
package app.ui;

import android.content.DialogInterface;

import eu.galrarix.gamify.GameActivity;

public class DialogDismissListener
        implements DialogInterface.OnClickListener
{
    public DialogDismissListener(final GameActivity activity)
            {}

    @Override
    public void onClick(
            final DialogInterface dialog,
            final int which)
    {
        dialog.dismiss();
    }
}
