package com.cydaza.rider.presentation.addcomment

import presentation.base.StatefulScreen

/** The add-comment screen; the comment it ends with is saved as its result under this key. */
interface AddCommentView : StatefulScreen
