/*
 * Implementations supply a CharSequence through the single method; no state is held.
 */
package app.draratix.model.data;

/**
 * Gives the title of a dialog of the required-information form.
 */
public interface DialogTitleSource {
    CharSequence a();
}
