/*
 * Open base class giving subclasses a mutable, protected AppRepository reference.
 */
package app.rendafen.android.business.base

open class WKBaseBusiness(protected var appRepository: AppRepository)
