package com.solvarel.utils.email

/**
 * The profile editor's email check is the email form's one.
 */
typealias EmailValidator = com.solvarel.utils.factory.EmailFormHelper
