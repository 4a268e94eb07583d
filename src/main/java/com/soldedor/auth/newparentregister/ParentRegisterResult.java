package com.soldedor.auth.newparentregister;

/**
 * The answer to a new parent's sign-up (NewParentRegisterCallback). No screen of the app reads its fields yet.
 */
public class ParentRegisterResult {
}
