package com.selrovex.xiche.mvp.model.db;

/**
 * Model 层只需要一个实现类, 当一个 Model 中的代码又多又杂时,我们可以将某一部分相关代码抽离出来,放到另一个类
 * 我们把这个类称为 "Service", 此类用来专门处理某些特定功能
 */
public interface IService {
}
