/*
 * Builds and shows a custom two-button alert dialog in one of three preset looks: success in
 * green, and reset confirmation and communication error in red. A factory method fixes the text,
 * colour, button labels and left-button callback; the optional setters then change the
 * right-button and dismiss callbacks before show inflates R.layout.dialog and wires everything
 * together. Callbacks get the shown dialog and the activity, so they can dismiss it or act on the
 * screen.
 */
package sk.brilazo.socialnapoistovna.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sk.brilazo.socialnapoistovna.R;
import sk.ixbevel.framework.BaseActivity;

public class DialogBuilder {

    private ClickCallback dismissCallback;
    /**
     * Unless replaced through setRightCallback, the right button only closes the dialog.
     */
    private ClickCallback rightCallback = new DismissCallback();

    /**
     * Runs when the left button is tapped; a null value leaves that button without effect.
     */
    private ClickCallback callback;
    private int backgroundResId;
    private String text;
    private String leftButtonText;
    private String rightButtonText;

    /**
     * Set by show once the dialog is displayed; the click listeners read it only when tapped, so
     * they get the shown dialog.
     */
    private DialogInterface dialog;
    private BaseActivity activity;

    private DialogBuilder() {
    }

    public static DialogBuilder createSuccess(ClickCallback callback) {
        DialogBuilder b = new DialogBuilder();
        b.callback = callback;
        b.backgroundResId = R.color.green;
        b.text = "Registrácia prebehla úspešne. Údaje boli prijaté systémom. Nezabudnite do 3 dní potvrdiť predbežnú registráciu zaslaním originálu tlačiva RLFO!";
        b.leftButtonText = "Pokračovať";
        b.rightButtonText = "Ukončiť";
        return b;
    }

    public static DialogBuilder createWipe(ClickCallback callback) {
        DialogBuilder b = new DialogBuilder();
        b.callback = callback;
        b.backgroundResId = R.color.red;
        b.text = "Ste si istý, že chcete vyresetovať všetky nastavenia?\nPo vyresetovaní sa zmažú všetky nastavenia aplikácie. Údaje z poslednej registrácie budú zachované.";
        b.leftButtonText = "Reset";
        b.rightButtonText = "Zrušiť";
        return b;
    }

    public static DialogBuilder createError(ClickCallback callback) {
        DialogBuilder b = new DialogBuilder();
        b.callback = callback;
        b.backgroundResId = R.color.red;
        b.text = "Nastala chyba pri komunikácii so systémom. Skontrolujte, či Vaše zariadenie má zapnuté mobilné dáta. Ak má, tak prosím kontaktujte servis Sociálnej poisťovne... ";
        b.leftButtonText = "Poslať znova";
        b.rightButtonText = "Ukončiť";
        return b;
    }

    public DialogBuilder setDismissCallback(ClickCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
        return this;
    }

    public DialogBuilder setRightCallback(ClickCallback rightCallback) {
        this.rightCallback = rightCallback;
        return this;
    }

    /**
     * Each call inflates a new layout and shows a new dialog, replacing the stored dialog and
     * activity.
     */
    public void show(final BaseActivity activity) {
        this.activity = activity;
        AlertDialog.Builder b = new AlertDialog.Builder(activity);
        final ViewGroup layout = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.dialog, null);

        layout.setBackgroundResource(backgroundResId);

        TextView textView = (TextView) layout.findViewById(R.id.text);
        TextView leftButton = (TextView) layout.findViewById(R.id.leftButton);
        TextView rightButton = (TextView) layout.findViewById(R.id.rightButton);

        textView.setText(text);
        leftButton.setText(leftButtonText);
        rightButton.setText(rightButtonText);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onClick(dialog, activity);
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightCallback != null) {
                    rightCallback.onClick(dialog, activity);
                }
            }
        });

        // AlertDialog.Builder.setOnDismissListener exists only from API 17, so older versions
        // attach the listener to the shown dialog below; either way dismissCallback runs whenever
        // the dialog closes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            b.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dismissCallback != null) {
                        dismissCallback.onClick(dialog, activity);
                    }
                }
            });
        }

        b.setView(layout);

        // AlertDialog.Builder.show both creates and displays the dialog and returns it.
        dialog = b.show();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ((AlertDialog) dialog).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dismissCallback != null) {
                        dismissCallback.onClick(dialog, activity);
                    }
                }
            });
        }

    }

    public interface ClickCallback {
        void onClick(DialogInterface dialog, BaseActivity activity);
    }

    /**
     * An inner rather than static class, so the field initializer above can create one for each
     * builder; it only dismisses the dialog it is given.
     */
    public class DismissCallback implements ClickCallback {
        @Override
        public void onClick(DialogInterface dialogInterface, BaseActivity activity) {
            dialogInterface.dismiss();
        }
    }

}
