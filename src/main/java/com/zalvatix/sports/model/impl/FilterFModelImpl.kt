/*
 * Implements IFilterFModel with no members of its own and no state.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.sports.model.inter.IFilterFModel

class FilterFModelImpl : IFilterFModel
