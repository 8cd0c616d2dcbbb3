package analytics.validation

import components.ComponentContext
import eventdata.EventDataValidator
import normalization.EventNameNormalizer
import propertykeys.PropertyKeyValidator
import normalization.PropertyKeyNormalizer
import sanitization.ValueSanitizer
import functional.KPropertyOwner

/**
 * Creates one of the analytics components, chosen by the index given at construction,
 * from the error reporter and logger of the owner.
 *
 * @param owner Supplies the error reporter and logger passed to each component
 * @param ordinal Selects which component to create
 *
 * Index mapping:
 * - 0: EventDataValidator
 * - 1: EventNameNormalizer
 * - 2: PropertyKeyValidator
 * - 3: PropertyKeyNormalizer
 * - else: ValueSanitizer
 *
 */
class ComponentResolver(
    private val owner: ComponentContext,
    private val ordinal: Int
) : KPropertyOwner<Any> {

    /**
     * Each call builds a new component from the owner's current reporter and logger. No instance
     * is cached.
     */
    override fun invoke(): Any =
        when (ordinal) {
            // Any ordinal other than 0 to 3, including negatives, falls through to ValueSanitizer
            // rather than failing.
            0 -> EventDataValidator(owner.errorReporter, owner.logger)
            1 -> EventNameNormalizer(owner.errorReporter, owner.logger)
            2 -> PropertyKeyValidator(owner.errorReporter, owner.logger)
            3 -> PropertyKeyNormalizer(owner.errorReporter, owner.logger)
            else -> ValueSanitizer(owner.errorReporter, owner.logger)
        }
}
