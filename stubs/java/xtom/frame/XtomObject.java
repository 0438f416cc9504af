// Stand-in for the xtom framework's base object (xtom.frame.XtomObject): the app's dialogs extend it
// and use nothing from it.
package xtom.frame;

public class XtomObject {
}
