/*
 * Three empty classes, with no members, state or behaviour.
 */
package app.core.services

class PrimaryDefinitionFactory

class TertiaryDefinitionFactory

class QuaternaryDefinitionFactory
