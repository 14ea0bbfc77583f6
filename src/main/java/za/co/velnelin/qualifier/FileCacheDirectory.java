package za.co.velnelin.qualifier;

import java.lang.annotation.Retention;

import javax.inject.Qualifier;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Marks the File binding of the app's cache directory.
 */
@Qualifier
@Retention(RUNTIME)
public @interface FileCacheDirectory {
}
