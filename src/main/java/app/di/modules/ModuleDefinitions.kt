package app.di.modules

import app.core.services.PrimaryDefinitionFactory
import app.core.services.QuaternaryDefinitionFactory
import app.di.modules.ServiceProvider
import app.core.services.TertiaryDefinitionFactory
import app.core.services.common.SecondaryDefinitionFactory
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module

// Body of the Koin module: registers each service as a singleton.
object ModuleDefinitions : Lambda<Unit>(1), (Module) -> Unit {
    override fun invoke(module: Module) {
        // No constructor takes arguments, so the order of these registrations does not affect
        // building the instances.
        val definition: Definition<SecondaryDefinitionFactory> = {
            SecondaryDefinitionFactory()
        }
        // Null qualifier and scope: one unqualified definition, looked up by type alone.
        val beanDefinition = BeanDefinition<SecondaryDefinitionFactory>(null, null, SecondaryDefinitionFactory::class)
        beanDefinition.definition = definition
        // Single: every lookup in this Koin context gets the same instance.
        beanDefinition.kind = Kind.Single
        // Options(false, false): not created at start, so built on first lookup, and no override,
        // so a second definition of the same type makes Koin throw.
        module.declareDefinition(beanDefinition, Options(false, false))
        val definition2: Definition<PrimaryDefinitionFactory> = {
            PrimaryDefinitionFactory()
        }
        val beanDefinition2 = BeanDefinition<PrimaryDefinitionFactory>(null, null, PrimaryDefinitionFactory::class)
        beanDefinition2.definition = definition2
        beanDefinition2.kind = Kind.Single
        module.declareDefinition(beanDefinition2, Options(false, false))
        val definition3: Definition<TertiaryDefinitionFactory> = {
            TertiaryDefinitionFactory()
        }
        val beanDefinition3 = BeanDefinition<TertiaryDefinitionFactory>(null, null, TertiaryDefinitionFactory::class)
        beanDefinition3.definition = definition3
        beanDefinition3.kind = Kind.Single
        module.declareDefinition(beanDefinition3, Options(false, false))
        val definition4: Definition<ServiceProvider> = {
            ServiceProvider()
        }
        val beanDefinition4 = BeanDefinition<ServiceProvider>(null, null, ServiceProvider::class)
        beanDefinition4.definition = definition4
        beanDefinition4.kind = Kind.Single
        module.declareDefinition(beanDefinition4, Options(false, false))
        val definition5: Definition<QuaternaryDefinitionFactory> = {
            QuaternaryDefinitionFactory()
        }
        val beanDefinition5 = BeanDefinition<QuaternaryDefinitionFactory>(null, null, QuaternaryDefinitionFactory::class)
        beanDefinition5.definition = definition5
        beanDefinition5.kind = Kind.Single
        module.declareDefinition(beanDefinition5, Options(false, false))
    }
}
