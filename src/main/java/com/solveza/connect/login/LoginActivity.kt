package com.solveza.connect.login

import app.login.LoginBaseActivity

/**
 * The clinician sign-in screen; all of its work is in LoginBaseActivity.
 */
class LoginActivity : LoginBaseActivity()
