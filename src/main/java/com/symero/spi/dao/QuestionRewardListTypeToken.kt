/*
 * Captures the generic type List<QuestionRewardModel> for Gson; ListExtraRewardToString uses it to
 * read its JSON array.
 */
package com.symero.spi.dao

import com.symero.spi.model.QuestionRewardModel

class QuestionRewardListTypeToken : com.google.gson.reflect.TypeToken<List<QuestionRewardModel>>()
