/*
 * Holds a policy's type, content and package name, all nullable strings.
 */
package com.peldeto.stm.data.model

data class PolicyInfoVo(
    var policyType: String? = null,
    var policyContent: String? = null,
    var packageName: String? = null,
)
