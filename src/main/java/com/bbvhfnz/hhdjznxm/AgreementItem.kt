package com.bbvhfnz.hhdjznxm

/**
 * One agreement's address. protocolType 1 is the privacy policy, 2 the user agreement, 7 the SDK
 * list and 8 the detailed list.
 */
data class AgreementItem(val protocolType: Int, val protocolUrl: String?)
