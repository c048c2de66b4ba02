package model

/** The category that the senders put in the "CategoriesArray" extra, so the extra casts as sent. */
typealias CustomCategory = app.categories.CustomCategory
