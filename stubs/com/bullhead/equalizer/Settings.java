// Stands in for the equalizer library (com.bullhead.equalizer), which no registry here serves.
package com.bullhead.equalizer;

public class Settings {
    public static boolean isEditing = false;
}
