/*
 * Reply type that adds no fields of its own to BaseBean.
 */
package com.sh.schoolseller.model

import model.sh.com.libmodel.bean.BaseBean

class SmsCodeBean : BaseBean()
