/*
 * Qualifier annotation, kept at runtime, that marks injected bindings as local-preference ones.
 */
package app.rendafen.android.business.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface LocalPreference {
}
