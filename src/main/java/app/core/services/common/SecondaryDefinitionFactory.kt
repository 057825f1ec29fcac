/*
 * One empty class, with no members, state or behaviour.
 */
package app.core.services.common

class SecondaryDefinitionFactory
