/*
 * An empty class, with no members, state or behaviour.
 */
package app.di.modules

class ServiceProvider
