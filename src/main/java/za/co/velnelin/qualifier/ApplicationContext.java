package za.co.velnelin.qualifier;

import java.lang.annotation.Retention;

import javax.inject.Qualifier;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Marks the application Context binding.
 */
@Qualifier
@Retention(RUNTIME)
public @interface ApplicationContext {
}
